/*
 * Implements HiddenApiAccess with a no-argument constructor, and its operation has no statements,
 * so a call returns at once.
 */
package app.hiddenapi;

public class HiddenApiBypass implements HiddenApiAccess
{
  public HiddenApiBypass()
  {
  }

  @Override
  public void invokeHiddenApiRestrictions()
  {
  }
}
