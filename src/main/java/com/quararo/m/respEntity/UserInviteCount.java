/*
 * Empty payload type for the invite count; it declares no members.
 */
package com.quararo.m.respEntity;

public class UserInviteCount {
}
