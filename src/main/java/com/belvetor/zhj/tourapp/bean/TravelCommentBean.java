/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.belvetor.zhj.tourapp.bean;

public class TravelCommentBean {
}
