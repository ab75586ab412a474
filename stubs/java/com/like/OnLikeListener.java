/*
 * Stand-in for the LikeButton library (com.like): not the real library.
 */
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
