package com.melvadex.java.network;

public final class R {

    private R() {
    }

}
