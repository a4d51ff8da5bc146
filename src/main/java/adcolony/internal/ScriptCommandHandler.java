/*
 * Forwards each command message to the dispatcher as a CommandTask, so the handling runs wherever
 * the dispatcher posts it instead of inside handle. The kind given at construction picks the task
 * code: kinds 0 to 7 map to codes 19 to 26, and any other kind, negative ones included, maps to
 * 27. The task gets this handler and the message, so it can reach both later.
 */
package adcolony.internal;

import compose.applier.Dispatcher;

public final class ScriptCommandHandler implements MessageHandler
{
  public final int             kind;
  public final Dispatcher owner;

  public ScriptCommandHandler(Dispatcher owner, int which)
  {
    this.kind = which;
    this.owner = owner;
  }

  @Override
  public final void handle(CommandMessage message)
  {
    int kind = this.kind;
    Dispatcher ui = this.owner;
    switch (kind)
    {
      // For example, a handler built with which = 3 posts code 22, and one built with 12 or -1
      // falls to the default and posts 27.
      case 0:
      {
        Dispatcher.post(ui, new CommandTask(19, this, message));
        return;
      }
      case 1:
      {
        Dispatcher.post(ui, new CommandTask(20, this, message));
        return;
      }
      case 2:
      {
        Dispatcher.post(ui, new CommandTask(21, this, message));
        return;
      }
      case 3:
      {
        Dispatcher.post(ui, new CommandTask(22, this, message));
        return;
      }
      case 4:
      {
        Dispatcher.post(ui, new CommandTask(23, this, message));
        return;
      }
      case 5:
      {
        Dispatcher.post(ui, new CommandTask(24, this, message));
        return;
      }
      case 6:
      {
        Dispatcher.post(ui, new CommandTask(25, this, message));
        return;
      }
      case 7:
      {
        Dispatcher.post(ui, new CommandTask(26, this, message));
        return;
      }
      default:
      {
        Dispatcher.post(ui, new CommandTask(27, this, message));
        return;
      }
    }
  }
}
