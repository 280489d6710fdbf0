package com.elvirio.standin;

/** The stand-in's profile endpoints: user info updates, the seller identity services, delivery defaults. */
class ProfileApi {

    static void register(StandInServer server) {
    }
}
