package com.elvirio.standin;

/** The stand-in's endpoints behind the web pages' bridge and the IM info providers. */
class BridgeApi {

    static void register(StandInServer server) {
    }
}
