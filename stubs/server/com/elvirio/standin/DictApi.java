package com.elvirio.standin;

/** The stand-in's dictionaries: trade terms, currencies, payment modes, countries and ports. */
class DictApi {

    static void register(StandInServer server) {
    }
}
