/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class CampHotSearchJson {
}
