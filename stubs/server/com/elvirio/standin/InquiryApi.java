package com.elvirio.standin;

/** The stand-in's inquiry endpoints: the RFQ cart, uploads, inquiries of buyers and of sales agents. */
class InquiryApi {

    static void register(StandInServer server) {
    }
}
