package feedback.ui

class FieldComponentProvider(private val component: SdkModule2, private val fieldComponentProvider: fk.a_2<FieldComponent>) : wh.b_2<Any> {

  /**
   * Each get builds a field controller from a freshly provided FieldComponent.
   */
  override fun get(): Any = wh.d_2.d(component.provideFieldController(fieldComponentProvider.get()))
}
