// Stand-in for the Umeng share SDK's share-board entry; not the real library.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
