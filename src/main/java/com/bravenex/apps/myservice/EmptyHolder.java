/*
 * Declares a class with no fields or methods.
 */
package com.bravenex.apps.myservice;

class EmptyHolder  {
}
