/*
 * Declares an empty public class with no fields or methods.
 */
package com.au.gartanix;

public class DataBindingTriggerClass {
}
