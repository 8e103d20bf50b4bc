/*
 * Plain public-field holder for an update flag, a description, a link and a version string.
 */
package com.garterio.android.network.model;

public class ForceUpdateResponse {
    public boolean isForceUpdate;
    public String description;
    public String updateLink;
    public String versionNumber;
}
