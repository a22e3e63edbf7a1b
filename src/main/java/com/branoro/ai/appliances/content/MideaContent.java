/*
 * The provider's base URI, which the table URIs are built from.
 */
package com.branoro.ai.appliances.content;

import android.net.Uri;

/**
 * Root of the provider's URIs: the authority only, the tables add one path segment each.
 */
public interface MideaContent {
	Uri CONTENT_URI = Uri.parse("content://com.branoro.ai.appliances");
}
