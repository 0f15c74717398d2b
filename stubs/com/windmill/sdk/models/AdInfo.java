package com.windmill.sdk.models;

/**
 * Stand-in for the WindMill SDK's description of a shown ad; the project reads none of it.
 */
public class AdInfo {
}
