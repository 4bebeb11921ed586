/*
 * Declares an empty class with no fields or methods.
 */
package cn.com.dallevel.customer.adapter;

public class Adapter_Dialog_Selector {
}
