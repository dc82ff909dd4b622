/*
 * Declares an empty class; the comment list adapter uses the same-named class from the bean
 * package instead.
 */
package com.belvetor.zhj.tourapp.adapter;

public class TravelCommentBean {
}
