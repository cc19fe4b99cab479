/*
 * Declares an empty class with no members, so its instances carry no state.
 */
package com.example.nasimxon.components.utils;

public class RefreshSearchData {
}
