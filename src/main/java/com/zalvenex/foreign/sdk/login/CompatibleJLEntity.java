/*
 * Type with no fields, used only as the argument of CompatibleJLNet.compatibleLogin.
 */
package com.zalvenex.foreign.sdk.login;

public class CompatibleJLEntity {
}
