/*
 * Draws and drives the game table screen for up to four seats. The constructor loads every texture
 * region, the UI skin, the Stage and the dialog buttons once. Each frame, update passes taps, held
 * presses and swipes to Logik, and render draws the deck, trump, role markers, hands and table
 * cards from Logik's static game state, then the Stage on top. Most layout and UI state is static
 * so the public static helpers can switch the background, highlight a seat and open dialogs
 * without an instance. While a dialog is open, input goes to the Stage until one of its buttons
 * clears the Stage and installs a new DurakInputProcessor.
 */
package com.sytato.durak.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.sytato.durak.entities.Karte;
import com.sytato.durak.entities.Kartendeck;
import com.sytato.durak.handlers.Background;
import com.sytato.durak.handlers.DurakInput;
import com.sytato.durak.handlers.DurakInputProcessor;
import com.sytato.durak.handlers.GameStateManager;
import com.sytato.durak.handlers.Logik;
import com.sytato.durak.handlers.Options;
import com.sytato.durak.main.Game;

/**
 * cam, sb, game and gsm are used here without being declared, so they are inherited from
 * GameState; Play.gsm is reached statically from the dialog listeners.
 */
public class Play extends GameState {

    public Logik logik = new Logik();
    /**
     * Static so WechselHintergrundNormal and WechselHintergrundLeuchten can replace it; update and
     * render always use whichever Background was assigned last.
     */
    private static Background bg;
 
    /**
     * 18x18 region drawn at (776, 456), the same corner that handleInput treats as the tap area
     * for the back-to-menu dialog.
     */
    public TextureRegion beenden;

    public static Texture tex1, tex2;

    /**
     * The 36 card faces, indexed farbe * 9 + wert, so farbe runs 0..3 and wert runs 0..8.
     */
    public TextureRegion[] cards;
    /**
     * Trump suit icons, indexed by Logik.trumpf[0].
     */
    public TextureRegion[] color;
    public TextureRegion card;
    public TextureRegion aus;
    public TextureRegion aktuell;
    public BitmapFont font;
    /**
     * Small draw size, used for the pile, the trump card, table cards and every hand that is not
     * the highlighted human hand.
     */
    public static int cardX;
    public static int cardY;
   
    /**
     * Size of one face cell in the card sheet, and also the draw size of the highlighted human
     * hand, which is drawn at the sheet's own scale.
     */
    public static int ScardX;
    public static int ScardY;
    /**
     * kartenbeginn, kartenhoehe and kartenrotation are parallel arrays indexed by seat 0..3. Seats
     * 0 and 2 read them as (x = kartenbeginn, y = kartenhoehe); seats 1 and 3 swap them to (x =
     * kartenhoehe, y = kartenbeginn).
     */
    public static int[] kartenbeginn;
    public static int[] kartenhoehe;
    public static int[] kartenrotation;
    /**
     * Holds the spacing last computed by Abstand; an unknown seat id returns this previous value
     * unchanged.
     */
    public static int kartenabstand;
    
    
    /**
     * UI layer built on the same cam; render draws it after the SpriteBatch ends, so names and
     * dialogs lie over the cards.
     */
    public static Stage stage;
    /**
     * Full-size image of the normal background, added under each dialog so it hides the table
     * while the dialog is up.
     */
    public static Image stageBG;
    public static Skin skin;
    public static TextButton tbtOK;
    public static Dialog DlgSpielerwechsel;
    public static TextButton tbtBeendenYes;
    public static TextButton tbtBeendenNo;
    public static Dialog DlgBeenden;

    /**
     * Each group carries one player's name label and is rotated with that seat's kartenrotation,
     * so the name lines up with the hand.
     */
    public static Group grpP1, grpP2, grpP3, grpP4;
    public static Label lblP1, lblP2, lblP3, lblP4;
    /**
     * One flag per seat marking the highlighted seat. It decides whether a human hand is drawn
     * face up, which cards get the greyed overlay, whether sort swipes apply and whether the
     * current attack card is marked.
     */
    public static boolean[] leuchten;
    
    /**
     * Both markers are 12x12 regions; the attacker texture is also used for the helper.
     */
    public static TextureRegion angreifer;
    public static TextureRegion verteidiger;
    

    /**
     * Takes the textures from Game.res and cuts them into regions, then builds the skin, Stage,
     * buttons and name labels. This must finish before the first update or render, because those
     * read nearly every field set here.
     */
    public Play(GameStateManager gsm)
    {
        super(gsm);      
        tex2 = Game.res.getTexture("background2");
        tex1 = Game.res.getTexture("background");
        // The game starts on the normal background; the second texture is only used once a seat is
        // highlighted.
        bg = new Background(new TextureRegion(tex1), cam, 1f);
        // No seat is highlighted at the start, so all hands are drawn closed until
        // WechselHintergrundLeuchten sets a flag.
        leuchten = new boolean[] {false, false, false, false};
        //beenden button texture
        Texture tex = Game.res.getTexture("beenden");
        beenden = new TextureRegion(tex, 0, 0, 18, 18);
        
        // A back region is 44x64 and is drawn stretched to 55x80; a face region is 88x128 and is
        // drawn at 88x128 only for the highlighted human hand.
        cardX = 55;
        cardY = 80;
        ScardX = 88;
        ScardY = 128;
        // Seat 0 runs along y 4 from x 240, seat 1 along x 0 from y 396, seat 2 at y 480 from x
        // 560, seat 3 at x 800 from y 148. Cards rotate about their bottom-left corner (origin 0,
        // 0), so 180 degrees at seat 2 and 90 degrees at seat 3 swing the card down and left of
        // its anchor.
        kartenbeginn = new int[] {240, 396, 560, 148};
        kartenhoehe = new int[] {4, 0 ,480 ,800};
        kartenrotation = new int[] {0, 270 ,180 ,90};

        //Karten Texturen
        tex = Game.res.getTexture("cards");
        cards = new TextureRegion[36];
        // Sheet layout is 4 rows of 9 cells, one row per farbe and one column per wert. For
        // example farbe 2, wert 5 gives index 23 with a region at (5 * 88, 2 * 128) = (440, 256).
        for (int i = 0; i < 4; i++)
        {
            for(int j = 0; j < 9; j++)
            {
                cards[i * 9 + j] = new TextureRegion(tex, j * ScardX, i * ScardY, ScardX, ScardY);
            }
        }
        //Trumpffarben
        tex = Game.res.getTexture("color");
        color = new TextureRegion[4];
        for (int i = 0; i < 4; i++)
        {
            // Icons sit side by side in one strip, 60 px apart, each 60x66 px.
            color[i] = new TextureRegion(tex,i * 60, 0, 60, 66);
        }

        //Rückseitige Karten Texturen
        tex = Game.res.getTexture("card");
        // The back, the greyed overlay and the current-card frame are each one 44x64 region,
        // scaled at every draw to whatever size the call passes.
        card = new TextureRegion(tex, 0, 0, 44, 64);
        
        tex = Game.res.getTexture("aus");
        aus = new TextureRegion(tex, 0, 0, 44, 64);
        
        tex = Game.res.getTexture("aktuell");
        aktuell = new TextureRegion(tex, 0, 0, 44, 64);

        
        font = new BitmapFont();
        //*******************************************************Dialoge und Buttons*******************************************************
        skin = new Skin(Gdx.files.internal("skin/uiskin.json"));
        //stage initializations
        stage = new Stage(new StretchViewport(Game.V_WIDTH, Game.V_HEIGHT, cam));
        stageBG = new Image(tex1);


        //standard buttons for dialogs
        tbtOK = new TextButton("OK", skin);
        // Listeners are attached once here and the buttons are reused; each dialog re-adds the
        // same static button.
        tbtOK.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) 
            {
                // clear() takes off the dialog, stageBG and the name groups together; render adds
                // the name groups back on the next frame.
                Play.stage.clear();
                // Dialogs route input to the Stage, so the game's own processor is put back here
                // before handleInput can see taps again.
                Gdx.input.setInputProcessor(new DurakInputProcessor());
                // The pressed flags are reset so DurakInput starts from a released state after the
                // dialog closes.
                DurakInput.down = false;
                DurakInput.pdown = false;
            }
        });
       
        tbtBeendenYes = new TextButton("YES", skin);
        tbtBeendenYes.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) 
            {
                Play.stage.clear();
                Gdx.input.setInputProcessor(new DurakInputProcessor());
                DurakInput.down = false;
                DurakInput.pdown = false;
                // After the same cleanup as NO, this calls showInterAd and switches the state
                // manager to state 0.
                Play.this.game.actionResolver.showInterAd();
                Play.gsm.setState(0);
            }
        });
        tbtBeendenNo = new TextButton("NO", skin);
        tbtBeendenNo.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) 
            {
                Play.stage.clear();
                Gdx.input.setInputProcessor(new DurakInputProcessor());
                DurakInput.down = false;
                DurakInput.pdown = false;
            }
        });


        
       
        grpP1 = new Group();
        grpP2 = new Group();
        grpP3 = new Group();
        grpP4 = new Group();
        // Names are read from Options.gd only once, at construction; SpielerwechselDialog reloads
        // Options before it reads them.
        lblP1 = new Label(Options.gd.getP1Name(), skin);
        lblP2 = new Label(Options.gd.getP2Name(), skin);
        lblP3 = new Label(Options.gd.getP3Name(), skin);
        lblP4 = new Label(Options.gd.getP4Name(), skin);
        
        tex = Game.res.getTexture("angreifer");
        angreifer = new TextureRegion(tex, 0, 0, 12, 12); 
        
        tex = Game.res.getTexture("verteidiger");
        verteidiger = new TextureRegion(tex, 0, 0, 12, 12); 
       
        // A new Play starts with no press being held.
        skipCounter = 0;
        
        // Puts the camera origin in the bottom-left corner with a V_WIDTH x V_HEIGHT view, which
        // every hard-coded position in render relies on.
        cam.setToOrtho(false, Game.V_WIDTH, Game.V_HEIGHT);
    }
    
    
    
     
    /**
     * Returns to the normal background and clears all highlight flags, which closes every hand and
     * stops the greying and sort swipes.
     */
    public static void WechselHintergrundNormal()
    {
        bg = new Background(new TextureRegion(tex1), cam, 1f);
        for (int i = 0; i < leuchten.length; i++)
        {
            leuchten[i] = false;
        }
    }
    
    /**
     * Switches to the second background and highlights seat id; id must be 0..3, otherwise the
     * leuchten array index fails. Other flags are not cleared here, so calling
     * WechselHintergrundNormal first leaves only this seat highlighted.
     */
    public static void WechselHintergrundLeuchten(int id)
    {
        bg = new Background(new TextureRegion(tex2), cam, 1f);
        leuchten[id] = true;
        // Pushes the hold counter far below the skip threshold of 40. A press still held across
        // the seat change needs 340 more down frames before auto-repeat starts, which keeps the
        // incoming player from being skipped right away. A release resets the counter to 0 anyway.
        skipCounter = -300;
    }
    
    /**
     * Counts frames while the pointer is held; handleInput turns a long hold into repeated taps.
     */
    public static int skipCounter;
    
    /**
     * Returns the step in pixels between neighbouring cards of a seat's hand. A highlighted human
     * hand is spread over a fixed length divided by its card count and capped; any other hand uses
     * a fixed tight step. render only calls this for a seat that has at least one card, so the
     * division never meets zero there.
     */
    public static int Abstand(int spielerID)
    {
        switch(spielerID)
                {
                    case 0:
                        // Example for seat 0: 12 cards gives 496 / 12 = 41 px, so the last card
                        // starts at 240 + 41 * 11 = 691; 8 cards gives 62, which is capped to 56.
                        if (Logik.teilnehmer.get(spielerID).mensch && leuchten[spielerID])
                        {
                            kartenabstand = 496/Logik.teilnehmer.get(spielerID).karten.size();
                            if (kartenabstand > 56)
                            {
                                kartenabstand = 56;
                            }
                        }
                        else
                        {
                            // Closed or computer hands overlap tightly: 24 px along the top and
                            // bottom, 16 px along the sides.
                            kartenabstand = 24;
                        }
                    break;
                    case 1:
                        if (Logik.teilnehmer.get(spielerID).mensch && leuchten[spielerID])
                        {
                            // Seat 1 spreads over 390 px with a 38 px cap, because its hand runs
                            // along the shorter vertical edge.
                            kartenabstand = 390/Logik.teilnehmer.get(spielerID).karten.size();
                            if (kartenabstand > 38)
                            {
                                kartenabstand = 38;
                            }
                        }
                        else
                        {
                            kartenabstand = 16;
                        }
                    break;
                    case 2:
                        if (Logik.teilnehmer.get(spielerID).mensch && leuchten[spielerID])
                        {
                            // Seat 2 spreads over 367 px and seat 3 over 326 px, each measured
                            // from that seat's kartenbeginn.
                            kartenabstand = 367/Logik.teilnehmer.get(spielerID).karten.size();
                            if (kartenabstand > 56)
                            {
                                kartenabstand = 56;
                            }
                        }
                        else
                        {
                            kartenabstand = 24;
                        }
                    break;
                    case 3:
                        if (Logik.teilnehmer.get(spielerID).mensch && leuchten[spielerID])
                        {
                            kartenabstand = 326/Logik.teilnehmer.get(spielerID).karten.size();
                            if (kartenabstand > 38)
                            {
                                kartenabstand = 38;
                            }
                        }
                        else
                        {
                            kartenabstand = 16;
                        }
                    break;
                }
        return kartenabstand;
    }
    
    
    /**
     * Shows a modal "Next Player" dialog naming the seat whose turn comes next, over a background
     * that hides the table. Input stays on the Stage until OK is pressed.
     */
    public static void SpielerwechselDialog(int SpielerID)
    {
        String spielerName = null;
        // Options is reloaded first, so a name edited since this screen was built is shown here.
        Options.load();
            
        // An id outside 0..3 leaves spielerName null, and the dialog is then given null as its
        // text.
        switch (SpielerID)
        {
            case 0:
                spielerName = Options.gd.getP1Name();
                break;
            case 1:
                spielerName = Options.gd.getP2Name();
                break;
            case 2:
                spielerName = Options.gd.getP3Name();
                break;
            case 3:
                spielerName = Options.gd.getP4Name();
                break;
        }
        
        System.out.println(spielerName);
        
        // stageBG is added before show() puts the dialog on the Stage, so the dialog draws over
        // it.
        stage.addActor(stageBG);
        DlgSpielerwechsel = new Dialog("Next Player", skin);
        DlgSpielerwechsel.text(spielerName);
        DlgSpielerwechsel.button(tbtOK);
        DlgSpielerwechsel.show(stage);
        // The game processor is replaced until a dialog button installs a new one, so table taps
        // stop while the dialog is up.
        Gdx.input.setInputProcessor(stage);
    }

    /**
     * Asks whether to go back to the menu. YES leaves this state through gsm.setState(0); NO only
     * closes the dialog.
     */
    public static void BeendenDialog()
    {
        stage.addActor(stageBG);
        DlgBeenden = new Dialog("Back to Menu?", skin);
        DlgBeenden.button(tbtBeendenYes);
        DlgBeenden.button(tbtBeendenNo);
        DlgBeenden.show(stage);
        Gdx.input.setInputProcessor(stage);
    }
    
    /**
     * Set once a hold has started auto-repeating, so the release that ends the hold is not taken
     * as one more tap.
     */
    public boolean isSkipped;

    /**
     * Runs once per frame from update. A tap is passed on when the pointer is released; a hold of
     * 40 or more frames repeats the tap every 10 frames; and a drag of more than 200 px sorts the
     * highlighted seat's hand.
     */
    @Override
    public void handleInput()
    {
        // isSkipped is tested before the release block further down resets it, so the release
        // ending an auto-repeat hold is ignored in that frame.
        if (DurakInput.isReleased() && DurakInput.isClicked() && !isSkipped)
        {
            System.out.println(Logik.fortschritt);
            // Screen pixels are turned into world coordinates through Game.cam and stored in
            // DurakInput.xpos and ypos before Logik.WaehleMethode runs.
            DurakInput.screenCoords = new Vector3(DurakInput.x, DurakInput.y, 1);
            DurakInput.cameraCoords = Game.cam.unproject(DurakInput.screenCoords);
            DurakInput.xpos = DurakInput.cameraCoords.x;
            DurakInput.ypos = DurakInput.cameraCoords.y;
            Logik.WaehleMethode();

            // This corner matches the 18x18 back-to-menu icon drawn at (776, 456). WaehleMethode
            // has already run for the same tap before the dialog opens.
            if (DurakInput.xpos > 776 && DurakInput.ypos > 456)
            {
                BeendenDialog();
            }

        }
        if (DurakInput.isDown())
        {   
            // Example: when held from 0, repeats fire at counts 40, 50, 60 and so on; counts 41 to
            // 49 only advance the counter.
            if (skipCounter >= 40)
            {
                isSkipped = true;
                // Repeats use the current pointer position, so moving while holding sends the
                // repeated taps to the new spot.
                if (skipCounter % 10 == 0)
                {
                    System.out.println(Logik.fortschritt);
                    DurakInput.screenCoords = new Vector3(DurakInput.x, DurakInput.y, 1);
                    DurakInput.cameraCoords = Game.cam.unproject(DurakInput.screenCoords);
                    DurakInput.xpos = DurakInput.cameraCoords.x;
                    DurakInput.ypos = DurakInput.cameraCoords.y;
                    Logik.WaehleMethode();
                }
            }
            // The counter also grows during the first 40 frames, which is the wait before
            // auto-repeat starts.
            skipCounter++;
        }
        // Comes after the tap block so both see the same release, then clears the hold state for
        // the next press.
        if (DurakInput.isReleased())
        {
            skipCounter = 0;
            isSkipped = false;
        }
        
        
        
        // Swipes compare the current screen position with the press position. For seat 0, more
        // than 200 px to the right sorts by suit and more than 200 px to the left sorts by value.
        // The test runs every frame while the pointer stays down past the threshold, so the sort
        // is called again each frame.
        if (DurakInput.x - DurakInput.downX > 200 && DurakInput.isDown() && leuchten[0])
        {
            //sortiere die karten des Spielers nach Farbe
            Logik.teilnehmer.get(0).NachFarbeSortieren();
        }
        if (DurakInput.x - DurakInput.downX < -200 && DurakInput.isDown() && leuchten[0])
        {
            //sortiere die karten des Spielers nach Wert
            Logik.teilnehmer.get(0).NachWertSortieren();
        }
        // Side seats use vertical drags, with directions chosen per seat so the gesture is the
        // same relative to how that hand is rotated on screen.
        if (DurakInput.y - DurakInput.downY < -200 && DurakInput.isDown() && leuchten[1])
        {
            Logik.teilnehmer.get(1).NachFarbeSortieren();
        }
        if (DurakInput.y - DurakInput.downY > 200 && DurakInput.isDown() && leuchten[1])
        {
            Logik.teilnehmer.get(1).NachWertSortieren();
        }
        // Seat 2 is rotated 180 degrees, so its horizontal directions are the reverse of seat 0's.
        if (DurakInput.x - DurakInput.downX < -200 && DurakInput.isDown() && leuchten[2])
        {
            Logik.teilnehmer.get(2).NachFarbeSortieren();
        }
        if (DurakInput.x - DurakInput.downX > 200 && DurakInput.isDown() && leuchten[2])
        {
            Logik.teilnehmer.get(2).NachWertSortieren();
        }
        if (DurakInput.y - DurakInput.downY > 200 && DurakInput.isDown() && leuchten[3])
        {
            Logik.teilnehmer.get(3).NachFarbeSortieren();
        }
         if (DurakInput.y - DurakInput.downY < -200 && DurakInput.isDown() && leuchten[3])
        {
            Logik.teilnehmer.get(3).NachWertSortieren();
        }
    }

    /**
     * Input is handled before the background advances, so a background swap made by Logik during
     * this frame is updated right away.
     */
    @Override
    public void update(float dt)
    {
        handleInput();
        bg.update(dt);
    }

    /**
     * Draws in layers: background, icon, trump and pile, role markers, hands, then table cards
     * inside one batch, and finally the Stage. Nothing is drawn while Logik.teilnehmer is null
     * except the deck area and the icon.
     */
    @Override
    public void render()
    {
        sb.setProjectionMatrix(cam.combined);

        // draw background
        bg.render(sb);
        sb.begin();
        
        
        // draw buttons
        sb.draw(beenden, 776, 456, 0, 0, 18, 18, 1, 1, 0f);
        
        // draw trumpfcolor
        if (Logik.trumpf != null)
        {
            // Logik.trumpf holds the trump suit in [0] and its value in [1]; the suit icon stays
            // visible even after the deck runs out.
            sb.draw(color[Logik.trumpf[0]], 485, 255, 0, 0, 30, 33, 1, 1, 0f);
        }
        // draw trump
        if (Logik.trumpf != null && Kartendeck.kartenVorhanden)
        {
            // The trump card uses the same farbe * 9 + wert index as the hands. The label is 37 -
            // zaehler, one more than the number of backs in the pile below; for example zaehler 10
            // shows 27 over 26 backs.
            sb.draw(cards[Logik.trumpf[0] * 9 + Logik.trumpf[1]], 478, 248, 0, 0, cardX, cardY, 1, 1, 0f);
            //draw card's remaining # 
            font.draw(sb, "" + (37 - Kartendeck.zaehler), 496, 210);
        }
        
         // draw pile (max. 36)
        for (int i = 0; i < (36 - Kartendeck.zaehler); i++)
        {
            // Each remaining back is offset by one pixel right and up, so the pile's height shows
            // how many cards are left; when zaehler reaches 36 or more, none are drawn.
            sb.draw(card, i + 478, i + 216, 0, 0, cardX, cardY, 1, 1, 0f);
        }
        
        //Position der Players/spielernamen
        if (Logik.teilnehmer != null)
        {
            // Runs every frame: each group is placed and rotated for its seat and re-added, which
            // brings the names back after a dialog button has cleared the Stage. Only as many
            // groups as there are participants are added.
            for (int i = 0; i < Logik.teilnehmer.size(); i++)
            {
                switch(i)
                {
                    case 0:
                        // Seats 0 and 2 use (kartenbeginn, kartenhoehe) as (x, y); for example
                        // seat 0 sits at (240, 4).
                        grpP1.setPosition(kartenbeginn[i], kartenhoehe[i]);
                        grpP1.setRotation(kartenrotation[i]);
                        grpP1.addActor(lblP1);
                        stage.addActor(grpP1);
                    break;
                    case 1:
                        // Seats 1 and 3 swap the pair; for example seat 1 sits at (0, 396),
                        // rotated 270 degrees.
                        grpP2.setPosition(kartenhoehe[i], kartenbeginn[i]);
                        grpP2.setRotation(kartenrotation[i]);
                        grpP2.addActor(lblP2);
                        stage.addActor(grpP2);
                    break;
                    case 2:
                        grpP3.setPosition(kartenbeginn[i], kartenhoehe[i]);
                        grpP3.setRotation(kartenrotation[i]);
                        grpP3.addActor(lblP3);
                        stage.addActor(grpP3);
                    break;
                    case 3:
                        grpP4.setPosition(kartenhoehe[i], kartenbeginn[i]);
                        grpP4.setRotation(kartenrotation[i]);
                        grpP4.addActor(lblP4);
                        stage.addActor(grpP4);
                    break;
                }
            }
        }
        
        //Angreifer Condition
        if (Logik.teilnehmer != null && Logik.Angreifer != null 
                && Logik.fortschritt == 2 || Logik.fortschritt == 5 || 
                Logik.fortschritt == 6 && Logik.Angriffskarten.size() != 0 ||
                Logik.fortschritt == 8 || Logik.fortschritt == 9 || Logik.fortschritt == 10)
        {
            // Because && binds tighter than ||, the null checks above only guard the progress 2
            // term. The attacker marker shows at progress 2 when both are set, at 5, at 6 while
            // Logik.Angriffskarten is not empty, and at 8, 9 or 10.
            if (Logik.angreiferID == 0)
            {
                // Each marker sits 14 px before the hand start and 4 px toward the table, mirrored
                // per seat the same way the hand runs.
                sb.draw(angreifer, kartenbeginn[Logik.angreiferID] - 14, kartenhoehe[Logik.angreiferID] + 4, 0, 0, 12, 12, 1, 1, kartenrotation[Logik.angreiferID]);
            }
            else if (Logik.angreiferID == 1)
            {
                sb.draw(angreifer, kartenhoehe[Logik.angreiferID] + 4, kartenbeginn[Logik.angreiferID] + 14, 0, 0, 12, 12, 1, 1, kartenrotation[Logik.angreiferID]);
            }
            else if (Logik.angreiferID == 2)
            {
                sb.draw(angreifer, kartenbeginn[Logik.angreiferID] + 14, kartenhoehe[Logik.angreiferID] - 4, 0, 0, 12, 12, 1, 1, kartenrotation[Logik.angreiferID]);
            }
            else if (Logik.angreiferID == 3)
            {
                sb.draw(angreifer, kartenhoehe[Logik.angreiferID] - 4, kartenbeginn[Logik.angreiferID] - 14, 0, 0, 12, 12, 1, 1, kartenrotation[Logik.angreiferID]);
            }
        }
        //Helfer Condition
        if (Logik.teilnehmer != null && Logik.Angreifer != null 
                && Logik.fortschritt == 6 && Logik.Angriffskarten.size() == 0 ||
                Logik.fortschritt == 7 || Logik.fortschritt == 11 || Logik.fortschritt == 12)
        {
            // The helper gets the same icon as the attacker, at helferID. Grouped as above, it
            // shows at progress 6 with no pending attack cards (when the null checks pass) and at
            // 7, 11 or 12.
            if (Logik.helferID == 0)
            {
                sb.draw(angreifer, kartenbeginn[Logik.helferID] - 14, kartenhoehe[Logik.helferID] + 4, 0, 0, 12, 12, 1, 1, kartenrotation[Logik.helferID]);
            }
            else if (Logik.helferID == 1)
            {
                sb.draw(angreifer, kartenhoehe[Logik.helferID] + 4, kartenbeginn[Logik.helferID] + 14, 0, 0, 12, 12, 1, 1, kartenrotation[Logik.helferID]);
            }
            else if (Logik.helferID == 2)
            {
                sb.draw(angreifer, kartenbeginn[Logik.helferID] + 14, kartenhoehe[Logik.helferID] - 4, 0, 0, 12, 12, 1, 1, kartenrotation[Logik.helferID]);
            }
            else if (Logik.helferID == 3)
            {
                sb.draw(angreifer, kartenhoehe[Logik.helferID] - 4, kartenbeginn[Logik.helferID] - 14, 0, 0, 12, 12, 1, 1, kartenrotation[Logik.helferID]);
            }
        }
        //Verteidiger Condition
        if (Logik.teilnehmer != null && Logik.Verteidiger != null 
                && Logik.fortschritt != 3 && Logik.fortschritt != 22)
        {
            // The defender marker shows at every progress value except 3 and 22, whenever
            // participants and a defender exist.
            if (Logik.verteidigerID == 0)
            {
                sb.draw(verteidiger, kartenbeginn[Logik.verteidigerID] - 14, kartenhoehe[Logik.verteidigerID] + 4, 0, 0, 12, 12, 1, 1, kartenrotation[Logik.verteidigerID]);
            }
            else if (Logik.verteidigerID == 1)
            {
                sb.draw(verteidiger, kartenhoehe[Logik.verteidigerID] + 4, kartenbeginn[Logik.verteidigerID] + 14, 0, 0, 12, 12, 1, 1, kartenrotation[Logik.verteidigerID]);
            }
            else if (Logik.verteidigerID == 2)
            {
                sb.draw(verteidiger, kartenbeginn[Logik.verteidigerID] + 14, kartenhoehe[Logik.verteidigerID] - 4, 0, 0, 12, 12, 1, 1, kartenrotation[Logik.verteidigerID]);
            }
            else if (Logik.verteidigerID == 3)
            {
                sb.draw(verteidiger, kartenhoehe[Logik.verteidigerID] - 4, kartenbeginn[Logik.verteidigerID] - 14, 0, 0, 12, 12, 1, 1, kartenrotation[Logik.verteidigerID]);
            }
        }
      
        if (Logik.teilnehmer != null)
        {
            // Draws every hand card by card; anzahl is the card's slot in the hand, and Abstand(i)
            // * anzahl gives its offset from the seat's start along its edge.
            for (int i = 0; i < Logik.teilnehmer.size(); i++)
            {
                int anzahl = 0;

                for (Karte k : Logik.teilnehmer.get(i).karten)
                {
                    // The four cases hold the same logic and differ only in axis, direction and
                    // lift sign: seat 0 runs +x, seat 1 runs -y, seat 2 runs -x and seat 3 runs
                    // +y.
                    switch(i)
                    {
                        case 0:
                            //open cards for player on selected position
                            if (Logik.teilnehmer.get(i).mensch && leuchten[i])
                            {

                                // A preselected card is drawn 12 px toward the table to stand out;
                                // it is never dimmed below.
                                if (!k.preselect)
                                {
                                    sb.draw(cards[k.farbe * 9 + k.wert], kartenbeginn[i] + (Abstand(i) * anzahl), kartenhoehe[i], 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                }
                                else
                                {
                                    sb.draw(cards[k.farbe * 9 + k.wert], kartenbeginn[i] + (Abstand(i) * anzahl), kartenhoehe[i] + 12, 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                }
                                
                                // As defender, a card is dimmed unless it can beat the attack card
                                // now due, which is Logik.Angriffskarten at the index equal to the
                                // number of pending defence cards.
                                if (Logik.verteidigerID == i)
                                {
                                    // Dimming only runs while the table holds more attack cards
                                    // than table defences plus pending defences; when every attack
                                    // is answered, nothing is dimmed.
                                    if (Logik.tisch.Angriffskarten != null && leuchten[i] && Logik.tisch.Angriffskarten.size() > Logik.tisch.Verteidigungskarten.size() + Logik.Verteidigungskarten.size())
                                    {
                                        // A card passes if it has the due card's suit and a higher
                                        // value, or if it is trump. Example with trump suit 2 and
                                        // a due card of suit 1, value 3: suit 1 value 5 passes,
                                        // suit 1 value 2 is dimmed, and suit 2 value 0 passes.
                                        if (k.farbe == Logik.Angriffskarten.get(Logik.Verteidigungskarten.size()).farbe && k.wert > Logik.Angriffskarten.get(Logik.Verteidigungskarten.size()).wert|| k.farbe == Logik.trumpf[0])
                                        {
                                            // A trump card that passed is still dimmed when the
                                            // due card is itself trump and higher; for example a
                                            // trump of value 1 against a trump of value 4.
                                            if (Logik.Angriffskarten.get(Logik.Verteidigungskarten.size()).farbe == Logik.trumpf[0] && k.wert < Logik.Angriffskarten.get(Logik.Verteidigungskarten.size()).wert)
                                            {
                                                if (!k.preselect)
                                                {
                                                    sb.draw(aus, kartenbeginn[i] + (Abstand(i) * anzahl), kartenhoehe[i], 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                                }
                                            }  
                                        }
                                        else
                                        {
                                            if (!k.preselect)
                                            {
                                                sb.draw(aus, kartenbeginn[i] + (Abstand(i) * anzahl), kartenhoehe[i], 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                            }
                                        }
                                    }
                                }
                                else if (Logik.fortschritt == 8)
                                {
                                    // At progress 8 this seat is choosing attack cards. When some
                                    // are already pending, a card is dimmed if its value differs
                                    // from the last pending card, or if the pending count has
                                    // reached this seat's own hand size.
                                    if (Logik.Angriffskarten.size() != 0 && (Logik.Angriffskarten.get(Logik.Angriffskarten.size()-1).wert != k.wert || Logik.Angriffskarten.size() >= Logik.teilnehmer.get(i).karten.size()))
                                    {
                                        if (!k.preselect)
                                        {
                                            sb.draw(aus, kartenbeginn[i] + (Abstand(i) * anzahl), kartenhoehe[i], 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                        }
                                    }
                                    else
                                    {
                                        // With no pending cards any value may open, but cards are
                                        // still dimmed when the pending count reaches the
                                        // defender's hand size, or when half the table cards plus
                                        // the pending count reach Logik.anzKarten. For example 4
                                        // table cards, 2 pending and anzKarten 6 give 2 + 2 = 4,
                                        // so cards stay open.
                                        if (Logik.Angriffskarten.size() >= Logik.teilnehmer.get(Logik.verteidigerID).karten.size() || Logik.tisch.karten.size()/2 + Logik.Angriffskarten.size() >= Logik.anzKarten)
                                        {
                                            if (!k.preselect)
                                            {
                                                sb.draw(aus, kartenbeginn[i] + (Abstand(i) * anzahl), kartenhoehe[i], 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    // Any other phase for a non-defender: a card stays open only
                                    // if its value matches some card on the table and the same two
                                    // limits are not reached. With an empty table every card is
                                    // dimmed.
                                    if (leuchten[i])
                                    {
                                        boolean karteVerwendbar = false;
                                        for (Karte Tischkarte : Logik.tisch.karten)
                                        {
                                            if (k.wert == Tischkarte.wert && Logik.Angriffskarten.size() < Logik.teilnehmer.get(Logik.verteidigerID).karten.size() && Logik.tisch.karten.size()/2 + Logik.Angriffskarten.size() < Logik.anzKarten)
                                            {
                                                karteVerwendbar = true;
                                            }
                                        }
                                        if (!karteVerwendbar)
                                        {
                                            if (!k.preselect)
                                            {
                                                sb.draw(aus, kartenbeginn[i] + (Abstand(i) * anzahl), kartenhoehe[i], 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                            }    
                                        }
                                    }
                                }
                                
                            }
                            else
                            {
                                // Hands that are not the highlighted human hand are drawn small
                                // and 24 px inward, as backs or, when Logik.openCards is set, as
                                // faces.
                                if (!Logik.openCards)
                                {
                                    sb.draw(card, kartenbeginn[i] + (Abstand(i) * anzahl), kartenhoehe[i] + 24, 0, 0, cardX, cardY, 1, 1, 0f);
                                }
                                else
                                {
                                    sb.draw(cards[k.farbe * 9 + k.wert], kartenbeginn[i] + (Abstand(i) * anzahl), kartenhoehe[i] + 24, 0, 0, cardX, cardY, 1, 1, kartenrotation[i]);
                                }
                            } 
                            break;
                            
                        // Seat 1 mirrors seat 0 on the vertical axis, with x and y taken from the
                        // swapped arrays and cards stepping down from y 396.
                        case 1:
                            if (Logik.teilnehmer.get(i).mensch && leuchten[i])
                            {
                                if (!k.preselect)
                                {
                                   // Cards step downward because the hand is rotated 270 degrees
                                   // about each card's bottom-left corner.
                                   sb.draw(cards[k.farbe * 9 + k.wert], kartenhoehe[i], kartenbeginn[i] - (Abstand(i) * anzahl), 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                }
                                else
                                {
                                    sb.draw(cards[k.farbe * 9 + k.wert], kartenhoehe[i] + 12, kartenbeginn[i] - (Abstand(i) * anzahl), 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                }

                                if (Logik.verteidigerID == i)
                                {
                                    if (Logik.tisch.Angriffskarten != null && leuchten[i] && Logik.tisch.Angriffskarten.size() > Logik.tisch.Verteidigungskarten.size() + Logik.Verteidigungskarten.size())
                                    {
                                        if (k.farbe == Logik.Angriffskarten.get(Logik.Verteidigungskarten.size()).farbe && k.wert > Logik.Angriffskarten.get(Logik.Verteidigungskarten.size()).wert|| k.farbe == Logik.trumpf[0])
                                        {
                                            if (Logik.Angriffskarten.get(Logik.Verteidigungskarten.size()).farbe == Logik.trumpf[0] && k.wert < Logik.Angriffskarten.get(Logik.Verteidigungskarten.size()).wert)
                                            {
                                                if (!k.preselect)
                                                {
                                                   sb.draw(aus, kartenhoehe[i], kartenbeginn[i] - (Abstand(i) * anzahl), 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);   
                                                }
                                            }  
                                        }
                                        else
                                        {
                                            if (!k.preselect)
                                            {
                                                sb.draw(aus, kartenhoehe[i], kartenbeginn[i] - (Abstand(i) * anzahl), 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                            }
                                        }
                                    }
                                }
                                else if (Logik.fortschritt == 8)
                                {
                                    if (Logik.Angriffskarten.size() != 0 && (Logik.Angriffskarten.get(Logik.Angriffskarten.size()-1).wert != k.wert || Logik.Angriffskarten.size() >= Logik.teilnehmer.get(i).karten.size()))
                                    {
                                        if (!k.preselect)
                                        {
                                            sb.draw(aus, kartenhoehe[i], kartenbeginn[i] - (Abstand(i) * anzahl), 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                        }
                                    }
                                    else
                                    {
                                        if (Logik.Angriffskarten.size() >= Logik.teilnehmer.get(Logik.verteidigerID).karten.size() || Logik.tisch.karten.size()/2 + Logik.Angriffskarten.size() >= Logik.anzKarten)
                                        {
                                            if (!k.preselect)
                                            {
                                                sb.draw(aus, kartenhoehe[i], kartenbeginn[i] - (Abstand(i) * anzahl), 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    if (leuchten[i])
                                    {
                                        boolean karteVerwendbar = false;
                                        for (Karte Tischkarte : Logik.tisch.karten)
                                        {
                                            if (k.wert == Tischkarte.wert && Logik.Angriffskarten.size() < Logik.teilnehmer.get(Logik.verteidigerID).karten.size() && Logik.tisch.karten.size()/2 + Logik.Angriffskarten.size() < Logik.anzKarten)
                                            {
                                                karteVerwendbar = true;
                                            }
                                        }
                                        if (!karteVerwendbar)
                                        {
                                            if (!k.preselect)
                                            {
                                                sb.draw(aus, kartenhoehe[i], kartenbeginn[i] - (Abstand(i) * anzahl), 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                if (!Logik.openCards)
                                {
                                   sb.draw(card, kartenhoehe[i] + 24, kartenbeginn[i] - (Abstand(i) * anzahl), 0, 0, cardX, cardY, 1, 1, kartenrotation[i]);
                                }
                                else
                                {
                                    sb.draw(cards[k.farbe * 9 + k.wert], kartenhoehe[i] + 24, kartenbeginn[i] - (Abstand(i) * anzahl), 0, 0, cardX, cardY, 1, 1, kartenrotation[i]);
                                }
                            } 
                            break;
                            
                        // Seat 2 steps leftward from x 560 under a 180 degree rotation, so a lift
                        // and the inward offset subtract from y instead of adding.
                        case 2:
                            if (Logik.teilnehmer.get(i).mensch && leuchten[i])
                            {
                                if (!k.preselect)
                                {
                                   sb.draw(cards[k.farbe * 9 + k.wert], kartenbeginn[i] - (Abstand(i) * anzahl), kartenhoehe[i], 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]); 
                                }
                                else
                                {
                                    // Subtracting 12 moves the card toward the table centre, since
                                    // this seat faces down the screen.
                                    sb.draw(cards[k.farbe * 9 + k.wert], kartenbeginn[i] - (Abstand(i) * anzahl), kartenhoehe[i] - 12, 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                }
                               
                                
                                if (Logik.verteidigerID == i)
                                {
                                    if (Logik.tisch.Angriffskarten != null && leuchten[i] && Logik.tisch.Angriffskarten.size() > Logik.tisch.Verteidigungskarten.size() + Logik.Verteidigungskarten.size())
                                    {
                                        if (k.farbe == Logik.Angriffskarten.get(Logik.Verteidigungskarten.size()).farbe && k.wert > Logik.Angriffskarten.get(Logik.Verteidigungskarten.size()).wert|| k.farbe == Logik.trumpf[0])
                                        {
                                            if (Logik.Angriffskarten.get(Logik.Verteidigungskarten.size()).farbe == Logik.trumpf[0] && k.wert < Logik.Angriffskarten.get(Logik.Verteidigungskarten.size()).wert)
                                            {
                                                if (!k.preselect)
                                                {
                                                   sb.draw(aus, kartenbeginn[i] - (Abstand(i) * anzahl), kartenhoehe[i], 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);  
                                                }
                                            }  
                                        }
                                        else
                                        {
                                            if (!k.preselect)
                                            {
                                                sb.draw(aus, kartenbeginn[i] - (Abstand(i) * anzahl), kartenhoehe[i], 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                            }
                                        }
                                    }
                                }
                                else if (Logik.fortschritt == 8)
                                {
                                    if (Logik.Angriffskarten.size() != 0 && (Logik.Angriffskarten.get(Logik.Angriffskarten.size()-1).wert != k.wert || Logik.Angriffskarten.size() >= Logik.teilnehmer.get(i).karten.size()))
                                    {
                                        if (!k.preselect)
                                        {
                                            sb.draw(aus, kartenbeginn[i] - (Abstand(i) * anzahl), kartenhoehe[i], 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                        }
                                    }
                                    else
                                    {
                                        if (Logik.Angriffskarten.size() >= Logik.teilnehmer.get(Logik.verteidigerID).karten.size() || Logik.tisch.karten.size()/2 + Logik.Angriffskarten.size() >= Logik.anzKarten)
                                        {
                                            if (!k.preselect)
                                            {
                                                sb.draw(aus, kartenbeginn[i] - (Abstand(i) * anzahl), kartenhoehe[i], 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    if (leuchten[i])
                                    {
                                        boolean karteVerwendbar = false;
                                        for (Karte Tischkarte : Logik.tisch.karten)
                                        {
                                            if (k.wert == Tischkarte.wert && Logik.Angriffskarten.size() < Logik.teilnehmer.get(Logik.verteidigerID).karten.size() && Logik.tisch.karten.size()/2 + Logik.Angriffskarten.size() < Logik.anzKarten)
                                            {
                                                karteVerwendbar = true;
                                            }
                                        }
                                        if (!karteVerwendbar)
                                        {
                                            if (!k.preselect)
                                            {
                                                sb.draw(aus, kartenbeginn[i] - (Abstand(i) * anzahl), kartenhoehe[i], 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                               if (!Logik.openCards)
                                {
                                    sb.draw(card, kartenbeginn[i] - (Abstand(i) * anzahl), kartenhoehe[i] - 24, 0, 0, cardX, cardY, 1, 1, kartenrotation[i]);
                                }
                                else
                                {
                                    sb.draw(cards[k.farbe * 9 + k.wert], kartenbeginn[i] - (Abstand(i) * anzahl), kartenhoehe[i] - 24, 0, 0, cardX, cardY, 1, 1, kartenrotation[i]);
                                }
                            }
                            break;
                            
                        // Seat 3 steps upward from y 148, and its lift and inward offset subtract
                        // from x.
                        case 3:
                            if (Logik.teilnehmer.get(i).mensch && leuchten[i])
                            {
                                if (!k.preselect)
                                {
                                    sb.draw(cards[k.farbe * 9 + k.wert], kartenhoehe[i], kartenbeginn[i] + (Abstand(i) * anzahl), 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                }
                                else
                                {
                                    sb.draw(cards[k.farbe * 9 + k.wert], kartenhoehe[i] - 12, kartenbeginn[i] + (Abstand(i) * anzahl), 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                }
                                

                                if (Logik.verteidigerID == i)
                                {
                                    if (Logik.tisch.Angriffskarten != null && leuchten[i] && Logik.tisch.Angriffskarten.size() > Logik.tisch.Verteidigungskarten.size() + Logik.Verteidigungskarten.size())
                                    {
                                        if (k.farbe == Logik.Angriffskarten.get(Logik.Verteidigungskarten.size()).farbe && k.wert > Logik.Angriffskarten.get(Logik.Verteidigungskarten.size()).wert|| k.farbe == Logik.trumpf[0])
                                        {
                                            if (Logik.Angriffskarten.get(Logik.Verteidigungskarten.size()).farbe == Logik.trumpf[0] && k.wert < Logik.Angriffskarten.get(Logik.Verteidigungskarten.size()).wert)
                                            {
                                                if (!k.preselect)
                                                {
                                                   sb.draw(aus, kartenhoehe[i], kartenbeginn[i] + (Abstand(i) * anzahl), 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);   
                                                }
                                            }  
                                        }
                                        else
                                        {
                                            if (!k.preselect)
                                            {
                                                sb.draw(aus, kartenhoehe[i], kartenbeginn[i] + (Abstand(i) * anzahl), 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                            }
                                        }
                                    }
                                }
                                else if (Logik.fortschritt == 8)
                                {
                                    if (Logik.Angriffskarten.size() != 0 && (Logik.Angriffskarten.get(Logik.Angriffskarten.size()-1).wert != k.wert || Logik.Angriffskarten.size() >= Logik.teilnehmer.get(i).karten.size()))
                                    {
                                        if (!k.preselect)
                                        {
                                            sb.draw(aus, kartenhoehe[i], kartenbeginn[i] + (Abstand(i) * anzahl), 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                        }
                                    }
                                    else
                                    {
                                        if (Logik.Angriffskarten.size() >= Logik.teilnehmer.get(Logik.verteidigerID).karten.size() || Logik.tisch.karten.size()/2 + Logik.Angriffskarten.size() >= Logik.anzKarten)
                                        {
                                            if (!k.preselect)
                                            {
                                                sb.draw(aus, kartenhoehe[i], kartenbeginn[i] + (Abstand(i) * anzahl), 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    if (leuchten[i])
                                    {
                                        boolean karteVerwendbar = false;
                                        for (Karte Tischkarte : Logik.tisch.karten)
                                        {
                                            if (k.wert == Tischkarte.wert && Logik.Angriffskarten.size() < Logik.teilnehmer.get(Logik.verteidigerID).karten.size() && Logik.tisch.karten.size()/2 + Logik.Angriffskarten.size() < Logik.anzKarten)
                                            {
                                                karteVerwendbar = true;
                                            }
                                        }
                                        if (!karteVerwendbar)
                                        {
                                            if (!k.preselect)
                                            {
                                                sb.draw(aus, kartenhoehe[i], kartenbeginn[i] + (Abstand(i) * anzahl), 0, 0, ScardX, ScardY, 1, 1, kartenrotation[i]);
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                if (!Logik.openCards)
                                {
                                    sb.draw(card, kartenhoehe[i] - 24, kartenbeginn[i] + (Abstand(i) * anzahl), 0, 0, cardX, cardY, 1, 1, kartenrotation[i]);
                                }
                                else
                                {
                                    sb.draw(cards[k.farbe * 9 + k.wert], kartenhoehe[i] - 24, kartenbeginn[i] + (Abstand(i) * anzahl), 0, 0, cardX, cardY, 1, 1, kartenrotation[i]);
                                }
                            }
                            break;
                    }

                    // Advanced after drawing, so the first card of each hand sits exactly at the
                    // seat's start.
                    anzahl++;
                }
            }
            //offensive cards
            if (Logik.tisch.Angriffskarten != null)
            {
                // Attack cards are laid in a row in front of the defender, spaced by cardX, with
                // placement and rotation chosen per defender seat.
                int anzahl = 0;
                for (Karte k : Logik.tisch.Angriffskarten)
                {
                    
                    switch(Logik.verteidigerID)
                    {
                        case 0:
                            sb.draw(cards[k.farbe * 9 + k.wert], (cardX * anzahl) + 144, 176, 0, 0, cardX, cardY, 1, 1, 0f);
                            // The frame marks the attack card whose index equals the number of
                            // table defences plus pending defences, the next one to beat, and only
                            // while the defender's seat is highlighted. For example 3 attack cards
                            // with 1 defence marks index 1.
                            if (anzahl == (Logik.tisch.Verteidigungskarten.size() + Logik.Verteidigungskarten.size()) && leuchten[Logik.verteidigerID])
                            {
                                sb.draw(aktuell, (cardX * anzahl) + 144, 176, 0, 0, cardX, cardY, 1, 1, 0f);
                            }
                            break;
                        case 1:
                            // For a defender in seat 1 the row runs down from y 340 at x 160,
                            // rotated 270 degrees like that hand.
                            sb.draw(cards[k.farbe * 9 + k.wert], 160, 340 - (cardX * anzahl), 0, 0, cardX, cardY, 1, 1, 270f);
                            if (anzahl == (Logik.tisch.Verteidigungskarten.size() + Logik.Verteidigungskarten.size()) && leuchten[Logik.verteidigerID])
                            {
                                 sb.draw(aktuell, 160, 340 - (cardX * anzahl), 0, 0, cardX, cardY, 1, 1, 270f);
                            }
                            break;
                        case 2:
                            sb.draw(cards[k.farbe * 9 + k.wert], (cardX * anzahl) + 199, 324, 0, 0, cardX, cardY, 1, 1, 180f);
                            if (anzahl == (Logik.tisch.Verteidigungskarten.size() + Logik.Verteidigungskarten.size()) && leuchten[Logik.verteidigerID])
                            {
                                sb.draw(aktuell, (cardX * anzahl) + 199, 324, 0, 0, cardX, cardY, 1, 1, 180f);
                            }
                            break;
                        case 3:
                            sb.draw(cards[k.farbe * 9 + k.wert], 640, (cardX * anzahl) + 148, 0, 0, cardX, cardY, 1, 1, 90f);
                            if (anzahl == (Logik.tisch.Verteidigungskarten.size() + Logik.Verteidigungskarten.size()) && leuchten[Logik.verteidigerID])
                            {
                                sb.draw(aktuell, 640, (cardX * anzahl) + 148, 0, 0, cardX, cardY, 1, 1, 90f);
                            }
                            break;
                    }
                    anzahl++;
                }  
            }
            //defensive cards
            if (Logik.tisch.Verteidigungskarten != null)
            {
                // Defence cards use the same slot index as the attack cards, so defence n lands on
                // attack n, shifted 16 to 18 px toward the defender: y 158 against 176, x 144
                // against 160, y 340 against 324, x 656 against 640.
                int anzahl = 0;
                for (Karte k : Logik.tisch.Verteidigungskarten)
                {
                    
                    switch(Logik.verteidigerID)
                    {
                        case 0:
                            sb.draw(cards[k.farbe * 9 + k.wert], (cardX * anzahl) + 144, 158, 0, 0, cardX, cardY, 1, 1, 0f);
                            break;
                        case 1:
                            sb.draw(cards[k.farbe * 9 + k.wert], 144, 340 - (cardX * anzahl), 0, 0, cardX, cardY, 1, 1, 270f);
                            break;
                        case 2:
                            sb.draw(cards[k.farbe * 9 + k.wert], (cardX * anzahl) + 199, 340, 0, 0, cardX, cardY, 1, 1, 180f);
                            break;
                        case 3:
                            sb.draw(cards[k.farbe * 9 + k.wert], 656, (cardX * anzahl) + 148, 0, 0, cardX, cardY, 1, 1, 90f);
                            break;
                    }
                    anzahl++;
                }  
            }
        }
        
        // The batch is ended before the Stage draws, because the Stage uses its own batch; this
        // keeps names and dialogs above the cards.
        sb.end();
        stage.draw();
    }

    /**
     * Releases the Stage, Skin and BitmapFont created in the constructor; the textures were
     * obtained from Game.res and are not released here.
     */
    @Override
    public void dispose()
    {
        stage.dispose();
        skin.dispose();
        font.dispose();
    }
}
