package com.xinxin.gamesdk.net.model;

/** Stand-in for the channel SDK's extension data (the SDK is not rebuilt here). */
public class ExtensionBean {
}
