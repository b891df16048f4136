// Stand-in for the stark mediation SDK (NovaSDK), which can't be had here: the info on a shown ad, which the
// project does not read.
package org.brilaria.saturn.stark.core.api;

public class CacheAdInfo {
}
