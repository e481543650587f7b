/*
 * Declares no fields, so Gson serializes an instance as an empty object.
 */
package com.jalranor.unleash.Retrofit.Model.Auth;

public class AuthPhone {
}
