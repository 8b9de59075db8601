/*
 * Fieldless event; subscribers can react only to its type.
 */
package com.wellevan.shouzhang.data.events;

public class RecoveryAccountsEvent {
}
