/*
 * A Transferable that declares no members of its own.
 */
package apm.provider;

import transfer.Transferable;

public class EmptyProvider implements Transferable {
}
