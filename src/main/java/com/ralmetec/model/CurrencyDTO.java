package com.ralmetec.model;

/**
 * Reply type of BaseApiService.currencies(). No caller reads a member of it.
 */
public class CurrencyDTO {
}
