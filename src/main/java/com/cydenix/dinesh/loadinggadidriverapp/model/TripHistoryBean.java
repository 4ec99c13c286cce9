/*
 * Declares a class that has no fields, constructors or methods.
 */
package com.cydenix.dinesh.loadinggadidriverapp.model;

public class TripHistoryBean {
}
