/*
 * Runs one of two dialog actions chosen by kind: 0 shows the dialog and returns a DismissAction of
 * kind 1, and any other kind calls the dialog's onDismiss and returns Unit2.INSTANCE.
 */
package unnamed;

public final class DialogCallback implements Callback {
    public final byte kind;
    public final Dialog2 dialog;

    public DialogCallback(Dialog2 dialog, byte b) {
        this.kind = b;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object o) {
        byte b = this.kind;
        Dialog2 dialog = this.dialog;
        switch (b) {
            case 0:
                DialogScope scope = (DialogScope) o;
                dialog.show();
                return new DismissAction(dialog, (byte) 1);
            default:
                DialogEvent event = (DialogEvent) o;
                dialog.properties.getClass();
                dialog.onDismiss.invoke();
                return Unit2.INSTANCE;
        }
    }
}
