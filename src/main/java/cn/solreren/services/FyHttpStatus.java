package cn.solreren.services;

/**
 * The answer of a Fuiou payment request handed to a FyHttpCallback. Its callers read nothing of it.
 */
public class FyHttpStatus {
}
