/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.lanrorio.vo;

public class CommentVO {
}
