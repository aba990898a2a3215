/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.mivatro.mcsharecar.module.order.event;

public class OrderSuccessEvent {}
