package com.galmeto.analytics;

/**
 * immediately: events go out when sent in time (onEventInTime) or all at once (sendAllData);
 * constantly: besides, a timer sends the stored ones in batches.
 */
public enum UploadMode {
    immediately,
    constantly
}
