package com.m3839.sdk.single;

/**
 * Stand-in for the 4399 union SDK's signed-in user; the project reads none of it.
 */
public class UnionFcmUser {
}
