package com.melvadex.libsmileid.net.model.idValidation.fullData;

/**
 * Full data an id authority returned for an id; each document kind adds its fields.
 */
public abstract class BaseFullData {
}
