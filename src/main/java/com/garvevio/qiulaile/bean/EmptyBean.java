/*
 * Declares a class with no fields and no methods.
 */
package com.garvevio.qiulaile.bean;

public class EmptyBean {
}
