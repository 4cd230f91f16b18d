package fixedmock;

/**
 * Member injection for FixedMockListActivity: each method writes one injected field.
 */
public final class FixedMockListActivityInjector {

    public static void injectFixedMockUseCase(com.torvador.modules.quiz.list.FixedMockListActivity instance, com.torvador.modules.quiz.usecase.FixedMockUseCase value) {
        instance.fixedMockUseCase = value;
    }
}
