/*
 * Declares an empty final class with no declared members.
 */
package com.media.atkit;

public final class RecommendApiService {
}
