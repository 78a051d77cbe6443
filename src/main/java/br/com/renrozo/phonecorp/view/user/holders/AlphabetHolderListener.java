package br.com.renrozo.phonecorp.view.user.holders;

/**
 * Told which letter of the A-Z strip was picked; null when the picked letter was tapped again.
 */
public interface AlphabetHolderListener {
    void onLetterClicked(String letter);
}
