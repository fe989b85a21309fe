/*
 * Declares an empty class with no fields or methods.
 */
package com.jalvadex.driver.utils;

public class ConverLatLng {

}
