/*
 * Marker interface with no methods; Graph implements it to tag itself as a container.
 */
package jret.common.iterfaces;

public interface IJRETContainer {
}
