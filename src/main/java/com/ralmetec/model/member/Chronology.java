package com.ralmetec.model.member;

/**
 * Type of CreatedDate.chronology. No caller reads a member of it.
 */
public class Chronology {
}
