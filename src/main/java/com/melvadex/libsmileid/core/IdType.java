/*
 * Three constants, one for each kind of document being captured.
 */
package com.melvadex.libsmileid.core;

/**
 * Shape of the document being captured; it sets the guide frame's aspect ratio.
 */
public enum IdType {
    Idcard,
    Passport,
    SA_BOOKET_ID
}
