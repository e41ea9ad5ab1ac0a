/* Stand-in for the Facebook SDK's sharer: the result a share or message dialog reports. */
package com.facebook.share;

public interface Sharer {
	final class Result {
	}
}
