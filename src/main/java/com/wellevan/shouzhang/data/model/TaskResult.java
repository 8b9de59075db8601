package com.wellevan.shouzhang.data.model;

/**
 * A server answer that carries only the status.
 */
public class TaskResult extends AbstractBaseData {
}
