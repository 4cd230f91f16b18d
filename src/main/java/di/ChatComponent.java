/*
 * Builds the object graph that injects repositories into the player, dialog, PDF and chat screens.
 * Builder supplies an AppModule and creates ChatComponentImpl. Its constructor wraps each factory
 * in Dagger's DoubleCheck, so each dependency is built at most once per component and then reused.
 * Each inject method pulls the cached repository from its provider and hands it to a per-screen
 * injector that sets the field.
 */
package di;

import app.chat2.ChatFragmentInjector;
import app.elmevio.PlayerRepositoryBinder;
import app.player.inject.FeedbackDialogInjector;
import app.player.inject.ReportDialogInjector;
import pdfview.inject.PdfViewInjector;

import com.torvador.ivs.chat.repository.ChatRepository;
import com.torvador.ivs.chat.repository.SocketClient;
import com.torvador.ivs.chat.repository.networking.NetworkClient;
import com.torvador.ivs.chat.ui.ChatFragment;
import com.torvador.ivs.content.ui.PDFViewFragment;
import com.torvador.ivs.player.dialog.ui.FeedbackDialogFragment;
import com.torvador.ivs.player.dialog.ui.ReportDialogFragment;
import com.torvador.ivs.player.networking.PlayerRepository;
import com.torvador.ivs.player.ui.ElmeVioActivity;

/* Dependency Injection Factory */
public final class ChatComponent {

    /**
     * Each instance holds its own providers. Two components therefore produce two separate sets of
     * clients and repositories.
     */
    public static final class ChatComponentImpl implements ViewInjector {

        public final ChatComponentImpl self = this;

        public javax.inject.Provider<NetworkClient> networkClientProvider;

        public javax.inject.Provider<SocketClient> socketClientProvider;

        public javax.inject.Provider<ChatRepository> chatRepositoryProvider;

        public javax.inject.Provider<PlayerRepository> playerRepositoryProvider;

        public ChatComponentImpl(AppModule appModule) {
            initialize(appModule);
        }

        public final void initialize(AppModule appModule) {
            // The socket and network providers are assigned first because the repository factories
            // below capture these field values when they are created. A null captured here would
            // throw later, on get().
            this.socketClientProvider = dagger.internal.DoubleCheck.provider(SocketClientFactory.create(appModule));
            this.networkClientProvider = dagger.internal.DoubleCheck.provider(NetworkClientFactory.create(appModule));
            // Both repositories receive the same cached networkClientProvider, so the chat and
            // player repositories share one NetworkClient instance.
            this.chatRepositoryProvider = dagger.internal.DoubleCheck.provider(ChatRepositoryFactory.create(appModule, socketClientProvider, networkClientProvider));
            this.playerRepositoryProvider = dagger.internal.DoubleCheck.provider(PlayerRepositoryFactory.create(appModule, networkClientProvider));
        }

        @Override
        public void injectPlayerActivity(ElmeVioActivity activity) {
            injectPlayerMembers(activity);
        }

        @Override
        public void injectFeedbackDialog(FeedbackDialogFragment fragment) {
            injectFeedbackMembers(fragment);
        }

        @Override
        public void injectReportDialog(ReportDialogFragment fragment) {
            injectReportMembers(fragment);
        }

        @Override
        public void injectPdfView(PDFViewFragment fragment) {
            injectPdfMembers(fragment);
        }

        @Override
        public void injectChatFragment(ChatFragment fragment) {
            injectChatMembers(fragment);
        }

        /**
         * The first injection creates the repository through the caching provider; later
         * injections, including other fragment instances, get that same object.
         */
        public final ChatFragment injectChatMembers(ChatFragment fragment) {
            ChatFragmentInjector.injectRepository(
                    fragment, chatRepositoryProvider.get());
            return fragment;
        }

        /**
         * The feedback dialog, report dialog, PDF view and player activity all receive the same
         * cached PlayerRepository.
         */
        public final FeedbackDialogFragment injectFeedbackMembers(FeedbackDialogFragment fragment) {
            FeedbackDialogInjector.injectRepository(
                    fragment, playerRepositoryProvider.get());
            return fragment;
        }

        public final ElmeVioActivity injectPlayerMembers(ElmeVioActivity activity) {
            PlayerRepositoryBinder.setPlayerRepository(
                    activity, playerRepositoryProvider.get());
            return activity;
        }

        public final PDFViewFragment injectPdfMembers(PDFViewFragment fragment) {
            PdfViewInjector.injectPlayerRepository(
                    fragment, playerRepositoryProvider.get());
            return fragment;
        }

        public final ReportDialogFragment injectReportMembers(ReportDialogFragment fragment) {
            ReportDialogInjector.injectRepository(
                    fragment, playerRepositoryProvider.get());
            return fragment;
        }
    }

    /* Builder for ChatComponent */
    public static final class Builder {

        public AppModule module;

        public Builder() {

        }

        public Builder appModule(AppModule module) {
            // Passing null throws NullPointerException here, not later in build.
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public ViewInjector build() {
            // If no module was supplied, a default AppModule is used, so builder().build() works
            // without configuration.
            if (this.module == null) {
                this.module = new AppModule();
            }
            return new ChatComponentImpl(module);
        }
    }

    public static Builder builder() {
        return new Builder();
    }
}
