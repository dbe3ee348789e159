-- The seed database that DBHelper copies from the assets; android-build.sh turns it into
-- target/assets/drinkordare.db. who.people is how many people the row names; drinks for "en" fit any
-- count, other languages' drinks use people 0 (one person) or 1 (several); challenges and dares need
-- at least their people count; {time} in a challenge is filled by the countdown.
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE who (who TEXT, people INTEGER, lang TEXT, country TEXT);
CREATE TABLE drink (how_much TEXT, people INTEGER, lang TEXT, country TEXT);
CREATE TABLE drink_challenges (challenge TEXT, people INTEGER, seconds INTEGER, lang TEXT, country TEXT);
CREATE TABLE dare (dare TEXT, people INTEGER, lang TEXT, country TEXT, has_strangers INTEGER, are_bar INTEGER);

INSERT INTO who VALUES
    ('You', 1, 'en', 'us'),
    ('The player on your left', 1, 'en', 'us'),
    ('The player on your right', 1, 'en', 'us'),
    ('The two players beside you', 2, 'en', 'us'),
    ('Everyone', 5, 'en', 'us'),
    ('Você', 1, 'pt', 'br'),
    ('O jogador à sua esquerda', 1, 'pt', 'br'),
    ('O jogador à sua direita', 1, 'pt', 'br'),
    ('Os dois jogadores ao seu lado', 2, 'pt', 'br'),
    ('Todo mundo', 5, 'pt', 'br');

INSERT INTO drink VALUES
    ('one sip', 1, 'en', 'us'),
    ('two sips', 1, 'en', 'us'),
    ('a shot', 1, 'en', 'us'),
    ('three sips', 2, 'en', 'us'),
    ('um gole', 0, 'pt', 'br'),
    ('dois goles', 0, 'pt', 'br'),
    ('uma dose', 0, 'pt', 'br'),
    ('um gole cada', 1, 'pt', 'br'),
    ('dois goles cada', 1, 'pt', 'br');

INSERT INTO drink_challenges VALUES
    ('finish it in {time} seconds', 1, 10, 'en', 'us'),
    ('without using your hands', 1, 0, 'en', 'us'),
    ('all together within {time} seconds', 2, 15, 'en', 'us'),
    ('termine em {time} segundos', 1, 10, 'pt', 'br'),
    ('sem usar as mãos', 1, 0, 'pt', 'br'),
    ('todos juntos em {time} segundos', 2, 15, 'pt', 'br');

INSERT INTO dare VALUES
    ('Sing the chorus of a song', 1, 'en', 'us', 0, 0),
    ('Do ten push-ups', 1, 'en', 'us', 0, 0),
    ('Ask a stranger for a high five', 1, 'en', 'us', 1, 0),
    ('Order a glass of water at the counter', 1, 'en', 'us', 0, 1),
    ('Ask a stranger at the bar to toast with you', 1, 'en', 'us', 1, 1),
    ('Dance together for thirty seconds', 2, 'en', 'us', 0, 0),
    ('Everyone swaps seats', 5, 'en', 'us', 0, 0),
    ('Cante o refrão de uma música', 1, 'pt', 'br', 0, 0),
    ('Faça dez flexões', 1, 'pt', 'br', 0, 0),
    ('Peça um "toca aqui" a um desconhecido', 1, 'pt', 'br', 1, 0),
    ('Peça um copo de água no balcão', 1, 'pt', 'br', 0, 1),
    ('Chame um desconhecido do bar para brindar', 1, 'pt', 'br', 1, 1),
    ('Dancem juntos por trinta segundos', 2, 'pt', 'br', 0, 0),
    ('Todo mundo troca de lugar', 5, 'pt', 'br', 0, 0);
