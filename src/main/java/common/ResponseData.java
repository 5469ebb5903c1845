/*
 * Declares an empty interface, usable only as a marker type.
 */
package common;

public interface ResponseData {

}
