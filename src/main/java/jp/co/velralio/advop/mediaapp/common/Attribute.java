/*
 * Describes a value that reports a category class and a name.
 */
package jp.co.velralio.advop.mediaapp.common;

public interface Attribute {
	Class<?> getCategory();
	String   getName();
}
