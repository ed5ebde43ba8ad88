// Stand-in for Play's in-app review (the store app is a host that doesn't run here): a granted
// review request.
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
