/*
 * An empty type with no fields or methods, so it holds no data.
 */
package com.lanrorio.vo;

public class FollowUserVO {
}
