package com.cyvimex.common.base;

/**
 * Marker of the MVP models: each contract's Model turns requests into Observables.
 */
public interface BaseModel {
}
