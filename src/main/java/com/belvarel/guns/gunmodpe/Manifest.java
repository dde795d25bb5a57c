/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.belvarel.guns.gunmodpe;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.belvarel.guns.gunmodpe.permission.C2D_MESSAGE";
  }
}
